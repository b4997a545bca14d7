package com.zalvivel.yaya.my.doctor.entity;

import java.io.Serializable;

public class DiagnoseDateListEntity implements Serializable {
}
