package com.briroren.android.exoplayer2.lcevc;

public final class R {

  private R() {}
}
