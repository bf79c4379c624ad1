package com.dorvivex.yh.model;

/** Named in JshModule's injects; nothing else uses it. */
public class RedDotDb {
}
