/*
 * Holds one product specification built from the goods detail reply: a spec code and display name
 * plus the list of its possible values. Each nested SpecValueBean carries a value code, its
 * display name and a selection flag. The goods detail presenter fills these through the setters,
 * marking a value selected when its code appears in the goods' current spec map, and then hands
 * the list to the view.
 */
package com.zendeza.petmall.GoodsDetail.Bean;

import java.util.List;

// 自定义实体类
public class SpeBean {
    private String code;
    private String speName;
    /**
     * Package-private, and null until setSpecValueBeans is called.
     */
    List<SpecValueBean> specValueBeans;

    @Override
    public String toString() {
        return "SpeBean{" +
                "code='" + code + '\'' +
                ", speName='" + speName + '\'' +
                ", specValueBeans=" + specValueBeans +
                '}';
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSpeName() {
        return speName;
    }

    public void setSpeName(String speName) {
        this.speName = speName;
    }

    public List<SpecValueBean> getSpecValueBeans() {
        return specValueBeans;
    }

    public void setSpecValueBeans(List<SpecValueBean> specValueBeans) {
        this.specValueBeans = specValueBeans;
    }

    public static class SpecValueBean {

        private String valueCode;
        /**
         * Defaults to false; the presenter sets it from the keys of the goods' current spec map.
         */
        private boolean isSelect;
        private String valueSpeName;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getValueCode() {
            return valueCode;
        }

        /**
         * Leaves out isSelect, so logged value lists do not show which value is selected.
         */
        @Override
        public String toString() {
            return "SpecValueBean{" +
                    "valueCode='" + valueCode + '\'' +
                    ", valueSpeName='" + valueSpeName + '\'' +
                    '}';
        }

        public void setValueCode(String valueCode) {
            this.valueCode = valueCode;
        }

        public String getValueSpeName() {
            return valueSpeName;
        }

        public void setValueSpeName(String valueSpeName) {
            this.valueSpeName = valueSpeName;
        }
    }
}
