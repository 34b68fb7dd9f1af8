/*
 * Wraps two strings, pic and file_name, under a datas object; both are read-only through getters.
 */
package com.zendeza.petmall.Person.Bean;

public class ImgBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private String pic;
        private String file_name;

        public String getPic() {
            return pic;
        }

        public String getFile_name() {
            return file_name;
        }
    }
}
