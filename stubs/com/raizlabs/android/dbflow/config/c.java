/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), called here under obfuscated names that no
 * registry serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.config;

/**
 * Database definition that a model adapter belongs to.
 */
public class c {
}
