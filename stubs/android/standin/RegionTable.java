// Region table shared by the stand-ins for CityPicker and Tencent's geocoder (not a library):
// a few provinces with cities and districts, each with its adcode and an approximate centre.
package standin;

public final class RegionTable {

    public static final class Region {
        public final String name;
        public final String adcode;
        public final double lat;
        public final double lng;
        public final Region[] children;

        Region(String name, String adcode, double lat, double lng, Region... children) {
            this.name = name;
            this.adcode = adcode;
            this.lat = lat;
            this.lng = lng;
            this.children = children;
        }
    }

    private static Region r(String name, String adcode, double lat, double lng, Region... children) {
        return new Region(name, adcode, lat, lng, children);
    }

    public static final Region[] PROVINCES = {
            r("北京市", "110000", 39.904, 116.407,
                    r("北京市", "110100", 39.904, 116.407,
                            r("东城区", "110101", 39.928, 116.416),
                            r("西城区", "110102", 39.912, 116.366),
                            r("朝阳区", "110105", 39.921, 116.443),
                            r("海淀区", "110108", 39.959, 116.298))),
            r("上海市", "310000", 31.230, 121.473,
                    r("上海市", "310100", 31.230, 121.473,
                            r("黄浦区", "310101", 31.231, 121.484),
                            r("徐汇区", "310104", 31.188, 121.437),
                            r("浦东新区", "310115", 31.221, 121.544))),
            r("广东省", "440000", 23.132, 113.266,
                    r("广州市", "440100", 23.129, 113.264,
                            r("越秀区", "440104", 23.129, 113.267),
                            r("天河区", "440106", 23.125, 113.361)),
                    r("深圳市", "440300", 22.543, 114.058,
                            r("福田区", "440304", 22.541, 114.055),
                            r("南山区", "440305", 22.533, 113.930))),
            r("浙江省", "330000", 30.267, 120.153,
                    r("杭州市", "330100", 30.274, 120.155,
                            r("上城区", "330102", 30.242, 120.169),
                            r("西湖区", "330106", 30.259, 120.130)),
                    r("宁波市", "330200", 29.868, 121.544,
                            r("海曙区", "330203", 29.860, 121.551),
                            r("鄞州区", "330212", 29.817, 121.547))),
            r("四川省", "510000", 30.651, 104.076,
                    r("成都市", "510100", 30.573, 104.066,
                            r("锦江区", "510104", 30.657, 104.083),
                            r("武侯区", "510107", 30.642, 104.043)),
                    r("绵阳市", "510700", 31.468, 104.679,
                            r("涪城区", "510703", 31.455, 104.757)))
    };

    /**
     * The most precise region named in the address: a district whose city or province is named
     * too, else a city, else a province; null when none is named.
     */
    public static Region find(String address) {
        if (address == null) return null;
        Region city = null;
        Region province = null;
        for (Region p : PROVINCES) {
            for (Region c : p.children) {
                for (Region d : c.children) {
                    // A district counts only when its city or province is named too, where the
                    // geocoding service also places a lone district name: "北京海淀区" gives 海淀区, since
                    // "北京" names the city, but "海淀区" alone gives null; with no district hit, the
                    // first named city beats any province, so "广东深圳" gives 深圳市.
                    if (address.contains(d.name) && (named(address, c) || named(address, p))) {
                        return d;
                    }
                }
                if (city == null && named(address, c)) city = c;
            }
            if (province == null && named(address, p)) province = p;
        }
        return city != null ? city : province;
    }

    // "北京市" is also named by "北京", "广东省" by "广东".
    private static boolean named(String address, Region region) {
        String shortName = region.name.substring(0, region.name.length() - 1);
        return address.contains(region.name) || address.contains(shortName);
    }
}
