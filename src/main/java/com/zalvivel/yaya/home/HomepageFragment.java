/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.zalvivel.yaya.home;

public class HomepageFragment {
}
