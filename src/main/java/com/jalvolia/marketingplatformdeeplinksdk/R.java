package com.jalvolia.marketingplatformdeeplinksdk;

public final class R {
  private R() {
  }
}
