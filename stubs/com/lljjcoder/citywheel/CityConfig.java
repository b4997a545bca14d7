// Stand-in for the lljjcoder citypickerview library (not served): how the picker looks and where
// it starts. Settings for the original's wheel drawing (background, shadows, lines, visible rows)
// and its Hong Kong/Macao/Taiwan entries (absent from the data here) are accepted and not used.
package com.lljjcoder.citywheel;

public class CityConfig {
    public enum WheelType {PRO_CITY_DIS}

    public String title, titleTextColor, confirmText, confirmTextColor, cancelText, cancelTextColor;
    public int titleTextSize, confirmTextSize, cancelTextSize;
    public String province, city, district;
    public boolean provinceCyclic, cityCyclic, districtCyclic;

    public static class Builder {
        private final CityConfig c = new CityConfig();

        public Builder title(String v) {
            c.title = v;
            return this;
        }

        public Builder titleTextSize(int v) {
            c.titleTextSize = v;
            return this;
        }

        public Builder titleTextColor(String v) {
            c.titleTextColor = v;
            return this;
        }

        public Builder confirTextColor(String v) {
            c.confirmTextColor = v;
            return this;
        }

        public Builder confirmText(String v) {
            c.confirmText = v;
            return this;
        }

        public Builder confirmTextSize(int v) {
            c.confirmTextSize = v;
            return this;
        }

        public Builder cancelTextColor(String v) {
            c.cancelTextColor = v;
            return this;
        }

        public Builder cancelText(String v) {
            c.cancelText = v;
            return this;
        }

        public Builder cancelTextSize(int v) {
            c.cancelTextSize = v;
            return this;
        }

        /**
         * The wheel type is ignored in this stub, and PRO_CITY_DIS is its only value; the library
         * keeps the type and shows fewer wheels for its other types.
         */
        public Builder setCityWheelType(WheelType v) {
            return this;
        }

        public Builder showBackground(boolean v) {
            return this;
        }

        public Builder visibleItemsCount(int v) {
            return this;
        }

        public Builder province(String v) {
            c.province = v;
            return this;
        }

        public Builder city(String v) {
            c.city = v;
            return this;
        }

        public Builder district(String v) {
            c.district = v;
            return this;
        }

        public Builder provinceCyclic(boolean v) {
            c.provinceCyclic = v;
            return this;
        }

        public Builder cityCyclic(boolean v) {
            c.cityCyclic = v;
            return this;
        }

        public Builder districtCyclic(boolean v) {
            c.districtCyclic = v;
            return this;
        }

        public Builder drawShadows(boolean v) {
            return this;
        }

        public Builder setLineColor(String v) {
            return this;
        }

        public Builder setLineHeigh(int v) {
            return this;
        }

        public Builder setShowGAT(boolean v) {
            return this;
        }

        /**
         * build returns the builder's own object, so every build gives the same CityConfig and
         * later builder calls still change it; the library makes a new config on each build.
         */
        public CityConfig build() {
            return c;
        }
    }
}
