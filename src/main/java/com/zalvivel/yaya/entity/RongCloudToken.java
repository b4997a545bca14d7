package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class RongCloudToken implements Serializable {
}
