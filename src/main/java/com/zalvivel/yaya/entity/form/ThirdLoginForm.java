/*
 * Declares no fields, so instances carry no data.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class ThirdLoginForm implements Serializable {
}
