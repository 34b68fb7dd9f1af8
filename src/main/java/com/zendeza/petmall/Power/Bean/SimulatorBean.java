/*
 * Maps a reply whose datas is a bare array of entries, each carrying only an avatar URL.
 */
package com.zendeza.petmall.Power.Bean;

import java.util.List;

/**
 * power getSimulatorMemberList: datas is an array of the helpers a boost can call on.
 */
public class SimulatorBean {

    /**
     * Null unless the parser fills it; check before iterating.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {

        private String member_avatar;

        public String getMember_avatar() {
            return member_avatar;
        }
    }
}
