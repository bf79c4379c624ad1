package com.dorvivex.yh.model;

/** Named in JshModule's injects; no job uses it. */
public class RedDotDb {
}
