/*
 * A Runnable whose int mode picks one of two jobs: mode 0 hands the held view and flag to
 * ViewUtils.a, any other mode treats the held object as an a_2 and refreshes its stored entry.
 * That refresh reads the entry under the a_2.m lock, builds a replacement through c or g, and
 * writes it back under the same lock. It then notifies listeners if the fid changed, records a
 * registered fid in j, and ends by calling h or i according to the new state. The flag forces a
 * refresh even when the entry is still valid.
 */
package com.google.android.material.internal;

import android.text.TextUtils;
import android.view.View;

import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.a_2;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;

import listeners.StateListener;
import locking.ScopedWakeLock;
import persistence.EntryState;
import persistence.PersistedEntry;
import persistence.RegisteredEntry;
import platform.AppOptions;

public final class e_2 implements Runnable {
  public final int a;
  public final Object g;
  public final boolean d;

  public e_2(int mode, Object target, boolean flag) {
    this.a = mode;
    this.g = target;
    this.d = flag;
  }

  @Override
  public final void run() {
    switch (a) {
      case 0:
        ViewUtils.a((View) g, d);
        return;

      default:
        final a_2 installations = (a_2) g;
        final boolean forceRefresh = d;
        // lock and monitor are the same a_2.m object, so the read and the write share one lock,
        // but it is released while c or g runs.
        final Object lock = a_2.m;
        final Object monitor = a_2.m;
        PersistedEntry persistedEntry = null;
        synchronized (monitor) {
          final AppOptions appOptions = installations.a_5;
          appOptions.validate();
          // The ScopedWakeLock is created from the project id after validate() and released in
          // finally, so it is freed even when read throws; a null lock is skipped.
          final ScopedWakeLock createPartialWakeLock = ScopedWakeLock.create(appOptions.projectId);
          try {
            persistedEntry = installations.c_3.read();
          } finally {
            if (createPartialWakeLock != null) {
              createPartialWakeLock.release();
            }
          }
        }
        PersistedEntry register;
        try {
          // Entries in REGISTER_ERROR or UNREGISTERED go through g; every other state goes through
          // c unless the early return applies.
          if (persistedEntry.getState() != EntryState.Status.REGISTER_ERROR
              && persistedEntry.getState() != EntryState.Status.UNREGISTERED) {
            // Without a forced refresh a still valid entry is left as it is.
            if (!forceRefresh && installations.d_3.isValid(persistedEntry)) {
              return;
            }
            register = installations.c(persistedEntry);
          } else {
            register = installations.g(persistedEntry);
          }
        } catch (FirebaseInstallationsException ex) {
          installations.h(ex);
          return;
        }
        synchronized (lock) {
          final AppOptions appOptions2 = installations.a_5;
          appOptions2.validate();
          final ScopedWakeLock createPartialWakeLock2 = ScopedWakeLock.create(appOptions2.projectId);
          try {
            installations.c_3.write(register);
          } finally {
            if (createPartialWakeLock2 != null) {
              createPartialWakeLock2.release();
            }
          }
        }
        // Listeners fire only when at least one is registered and the fid changed, e.g. from "x"
        // to "y"; a refresh that keeps the fid notifies nobody.
        synchronized (installations) {
          if (installations.k.size() != 0 && !TextUtils.equals(((RegisteredEntry) persistedEntry).fid, ((RegisteredEntry) register).fid)) {
            final Iterator<StateListener> iterator = ((HashSet<StateListener>) installations.k).iterator();
            while (iterator.hasNext()) {
              iterator.next().onStateChanged();
            }
          }
        }
        // Only a REGISTERED result updates j; other states leave its previous value.
        if (register.getState() == EntryState.Status.REGISTERED) {
          final String fid = ((RegisteredEntry) register).fid;
          synchronized (installations) {
            installations.j = fid;
          }
        }
        // These checks run after the write, so an error state is stored first and then reported
        // through h.
        if (register.getState() == EntryState.Status.REGISTER_ERROR) {
          installations.h(new FirebaseInstallationsException(FirebaseInstallationsException.a_2.BAD_CONFIG));
          return;
        }
        if (register.getState() == EntryState.Status.NOT_GENERATED || register.getState() == EntryState.Status.ATTEMPT_MIGRATION) {
          installations.h(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
          return;
        }
        // Reached only when the new state is none of REGISTER_ERROR, NOT_GENERATED or
        // ATTEMPT_MIGRATION.
        installations.i(register);
        return;
    }
  }
}
