// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.initialization.InitializationStatus:
// the status that initialization hands to its listeners (no adapters, nothing to report).
package com.google.android.gms.ads.initialization

interface InitializationStatus
