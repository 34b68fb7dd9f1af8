/*
 * Maps the hot-search reply to a plain list of words under datas.list, keeping nothing else.
 */
package com.zendeza.petmall.Search.Bean;

import java.util.List;

/**
 * index search_key_list: the hot search words.
 */
public class HotSearchBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        /**
         * Null unless the parser fills it.
         */
        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
