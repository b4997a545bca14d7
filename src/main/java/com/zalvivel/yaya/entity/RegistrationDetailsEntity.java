package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class RegistrationDetailsEntity implements Serializable {
}
