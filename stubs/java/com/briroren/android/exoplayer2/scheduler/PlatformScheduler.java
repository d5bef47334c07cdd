// Stand-in for the player fork's PlatformScheduler (nothing is scheduled: no downloads wait).
package com.briroren.android.exoplayer2.scheduler;

import android.content.Context;

/** A scheduler on the platform's JobScheduler. */
public final class PlatformScheduler implements Scheduler {

    public PlatformScheduler(Context context, int jobId) {}
}
