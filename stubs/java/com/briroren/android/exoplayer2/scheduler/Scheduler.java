// Stand-in for the player fork's Scheduler (a type only).
package com.briroren.android.exoplayer2.scheduler;

/** Schedules a service to start when requirements are met. */
public interface Scheduler {}
