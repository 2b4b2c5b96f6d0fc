/*
 * Implements h4_2 by routing every call to the one H0_2 held in service, keeping no state of its
 * own. Some methods return what a service method returns. The void methods build a task object
 * from the service and their arguments and hand it to service.f. The String methods do the same
 * with a fresh t0_2 placed inside the task, then read their answer back from that same t0_2
 * instance.
 */
package analytics;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.H0_2;
import com.google.android.gms.internal.measurement.I0_2;
import com.google.android.gms.internal.measurement.M0_2;
import com.google.android.gms.internal.measurement.Q0_2;
import com.google.android.gms.internal.measurement.R0_2;
import com.google.android.gms.internal.measurement.S0_2;
import com.google.android.gms.internal.measurement.T0_2;
import com.google.android.gms.internal.measurement.U0_2;
import com.google.android.gms.internal.measurement.X0_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.t0_2;

import java.util.List;
import java.util.Map;

import r1.h4_2;

public final class AnalyticsBridge implements h4_2 {
    /**
     * Set once by the constructor and used by every method; the bridge adds no locking or caching
     * around it.
     */
    public final H0_2 service;

    public AnalyticsBridge(H0_2 service) {
        this.service = service;
    }

    @Override // r1.h4_2
    public final long d() {
        return this.service.b();
    }

    @Override // r1.h4_2
    @Nullable
    public final String e() {
        H0_2 service = this.service;
        // getClass() throws NullPointerException when service is null, so a missing service fails
        // here before any task is built; every method that submits a task starts with this call.
        service.getClass();
        t0_2 messenger = new t0_2();
        service.f(new X0_2(service, messenger));
        // The reply is read from the same messenger that went into the X0_2 task: o0 gets 500,
        // t0_2.p0 gets String.class and that result, and the cast yields a String that may be
        // null.
        return (String) t0_2.p0(String.class, messenger.o0(500L));
    }

    @Override // r1.h4_2
    @Nullable
    public final String f() {
        H0_2 service = this.service;
        service.getClass();
        t0_2 messenger = new t0_2();
        service.f(new U0_2(service, messenger));
        return (String) t0_2.p0(String.class, messenger.o0(500L));
    }

    @Override // r1.h4_2
    @Nullable
    public final String h() {
        H0_2 service = this.service;
        service.getClass();
        t0_2 messenger = new t0_2();
        service.f(new S0_2(service, messenger));
        // Same pattern as e, f and i, but o0 is given 50 instead of 500.
        return (String) t0_2.p0(String.class, messenger.o0(50L));
    }

    @Override // r1.h4_2
    @Nullable
    public final String i() {
        H0_2 service = this.service;
        service.getClass();
        t0_2 messenger = new t0_2();
        service.f(new T0_2(service, messenger));
        return (String) t0_2.p0(String.class, messenger.o0(500L));
    }

    @Override // r1.h4_2
    public final int k(String str) {
        return this.service.a(str);
    }

    @Override // r1.h4_2
    public final List<Bundle> m0(@Nullable String str, @Nullable String str2) {
        return this.service.d(str, str2);
    }

    @Override // r1.h4_2
    public final Map<String, Object> b(@Nullable String str, @Nullable String str2, boolean z) {
        return this.service.e(str, str2, z);
    }

    @Override // r1.h4_2
    public final void R(Bundle bundle) {
        H0_2 service = this.service;
        service.getClass();
        service.f(new I0_2(service, bundle));
    }

    @Override // r1.h4_2
    public final void x(String str) {
        H0_2 service = this.service;
        service.getClass();
        service.f(new Q0_2(service, str));
    }

    @Override // r1.h4_2
    public final void C(String str) {
        H0_2 service = this.service;
        service.getClass();
        service.f(new R0_2(service, str));
    }

    @Override // r1.h4_2
    public final void a(String str, @Nullable Bundle bundle, @Nullable String str2) {
        H0_2 service = this.service;
        service.getClass();
        // The task takes str, str2, bundle, so the bundle moves from the second argument to the
        // last.
        service.f(new M0_2(service, str, str2, bundle));
    }

    @Override // r1.h4_2
    public final void c(String str, Bundle bundle, String str2) {
        H0_2 service = this.service;
        service.getClass();
        // Same argument reordering as a, with true passed to e1_2 as an extra last argument.
        service.f(new e1_2(service, str, str2, bundle, true));
    }
}
