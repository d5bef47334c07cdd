/*
 * Wraps one SharedPreferences store with typed getters and setters. Each put opens its own editor
 * and applies it, and each getter reads straight from the store, so a later get sees a put value
 * at once while the disk write finishes in the background.
 */
package com.zalsarex.libs.prefcompat;

import android.content.SharedPreferences;

/**
 * Typed reads and writes on one SharedPreferences file. A getter without a default gives null,
 * false or 0 for a key that was never written.
 */
public class PrefInternal {

  private final SharedPreferences preferences;

  public PrefInternal(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  public void putString(String key, String value) {
    // apply() updates memory now and writes to disk asynchronously, with no result; several puts
    // are separate edits, not one batch.
    preferences.edit().putString(key, value).apply();
  }

  public String getString(String key) {
    return preferences.getString(key, null);
  }

  public String getString(String key, String defaultValue) {
    return preferences.getString(key, defaultValue);
  }

  public void putBoolean(String key, boolean value) {
    preferences.edit().putBoolean(key, value).apply();
  }

  public boolean getBoolean(String key) {
    return preferences.getBoolean(key, false);
  }

  public boolean getBoolean(String key, boolean defaultValue) {
    return preferences.getBoolean(key, defaultValue);
  }

  public void putInt(String key, int value) {
    preferences.edit().putInt(key, value).apply();
  }

  public int getInt(String key) {
    // A value of another type stored under this key makes the store throw rather than return 0.
    return preferences.getInt(key, 0);
  }

  public int getInt(String key, int defaultValue) {
    return preferences.getInt(key, defaultValue);
  }

  public void putLong(String key, long value) {
    preferences.edit().putLong(key, value).apply();
  }

  public long getLong(String key) {
    return preferences.getLong(key, 0);
  }

  public long getLong(String key, long defaultValue) {
    return preferences.getLong(key, defaultValue);
  }
}
