/*
 * Holds the look and opening selection of a TypePickerView; the Builder writes the package-private
 * fields and TypePickerView reads them directly when the picker opens. Fields left at their
 * defaults (null text, zero size, false flags) keep the layout's own text, size and color, leave
 * the wheels non-cyclic and start each wheel at its first row.
 */
package com.zalvivel.yaya.widget.typeselect;

/**
 * Settings of a TypePickerView, made with the Builder.
 */
public class TypeConfig {

    public enum WheelType {
        /** three wheels: first, second and third level */
        PRO_CITY_DIS
    }

    /**
     * An empty text or color or a size of 0 or less leaves the layout's value; a color must be a
     * string Color.parseColor accepts, such as "#333333".
     */
    String title;
    int titleTextSize;
    String titleTextColor;
    String confirmText;
    int confirmTextSize;
    String confirmTextColor;
    String cancelText;
    int cancelTextSize;
    String cancelTextColor;
    /**
     * false clears the dialog window's dim-behind flag.
     */
    boolean showBackground;
    /**
     * Names, not ids, compared with equals against each level's names; no match selects the first
     * row.
     */
    String defaultFirst;
    String defaultSecond;
    String defaultThird;
    boolean firstCyclic;
    boolean secondCyclic;
    boolean thirdCyclic;

    public static class Builder {

        /**
         * The one instance every setter writes and build returns, so calls made after build still
         * change the returned config, and each Builder yields only one config.
         */
        private final TypeConfig config = new TypeConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleTextSize(int size) {
            config.titleTextSize = size;
            return this;
        }

        public Builder titleTextColor(String color) {
            config.titleTextColor = color;
            return this;
        }

        public Builder confirmText(String text) {
            config.confirmText = text;
            return this;
        }

        public Builder confirmTextSize(int size) {
            config.confirmTextSize = size;
            return this;
        }

        public Builder confirTextColor(String color) {
            config.confirmTextColor = color;
            return this;
        }

        public Builder cancelText(String text) {
            config.cancelText = text;
            return this;
        }

        public Builder cancelTextSize(int size) {
            config.cancelTextSize = size;
            return this;
        }

        public Builder cancelTextColor(String color) {
            config.cancelTextColor = color;
            return this;
        }

        /** Dims the screen behind the picker. */
        public Builder showBackground(boolean show) {
            config.showBackground = show;
            return this;
        }

        /** The names selected when the picker opens. */
        public Builder province(String name) {
            config.defaultFirst = name;
            return this;
        }

        /**
         * A second-level default is matched only among the children of the first-level item
         * selected by name.
         */
        public Builder city(String name) {
            config.defaultSecond = name;
            return this;
        }

        public Builder district(String name) {
            config.defaultThird = name;
            return this;
        }

        /** Whether a wheel wraps around at its ends. */
        public Builder provinceCyclic(boolean cyclic) {
            config.firstCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            config.secondCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            config.thirdCyclic = cyclic;
            return this;
        }

        // The picker always has three wheels, the platform wheels draw their own dividers and
        // show a fixed number of rows, and the categories have no special regions: these
        // settings change nothing here.
        public Builder setCityWheelType(WheelType type) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder drawShadows(boolean draw) {
            return this;
        }

        public Builder setLineColor(String color) {
            return this;
        }

        public Builder setLineHeigh(int height) {
            return this;
        }

        public Builder setShowGAT(boolean show) {
            return this;
        }

        /**
         * Returns the same object the setters wrote, not a copy.
         */
        public TypeConfig build() {
            return config;
        }
    }
}
