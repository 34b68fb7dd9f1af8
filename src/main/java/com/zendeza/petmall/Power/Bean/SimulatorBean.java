package com.zendeza.petmall.Power.Bean;

import java.util.List;

/**
 * power getSimulatorMemberList: datas is an array. Its members are not read yet.
 */
public class SimulatorBean {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
    }
}
