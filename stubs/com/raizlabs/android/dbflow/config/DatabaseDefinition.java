/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry that this build reaches
 * serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.config;

/**
 * Database definition that a model adapter belongs to.
 */
public class DatabaseDefinition {
}
