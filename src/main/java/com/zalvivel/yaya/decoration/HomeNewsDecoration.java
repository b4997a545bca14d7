package com.zalvivel.yaya.decoration;

/**
 * The gaps between the cards of the home news lists.
 */
public class HomeNewsDecoration extends SpaceDecoration {

    public HomeNewsDecoration(int space) {
        super(space);
    }
}
