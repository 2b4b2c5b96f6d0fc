// Stand-in for a Mobile Ads SDK internal (its mediation adapter creator, renamed ei) that the app's
// copy of the SDK initialization hands to the ad service. There are no adapters.
package com.google.android.gms.internal.ads

class ei
