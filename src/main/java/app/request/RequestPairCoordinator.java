/*
 * Coordinates two child requests, fullRequest and thumbnailRequest, behind one Request and
 * RequestCoordinator. The pair's outward status (running, cleared, complete) follows
 * thumbnailRequest alone. fullRequest runs only until thumbnailRequest succeeds and is cleared
 * then if it has not finished. Both status fields and isRestarting are accessed under requestLock,
 * and image and notification decisions are also passed to an optional parent. Both children must
 * be assigned before beginRunning, pauseAll, clear or isAnyComplete run, since those use them
 * without null checks.
 */
package app.request;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

public final class RequestPairCoordinator implements RequestCoordinator, Request {
    @Nullable
    public final RequestCoordinator parent;

    /**
     * The lock is supplied by the creator, and every read or write of the status fields below
     * synchronizes on it.
     */
    public final Object requestLock;
    @GuardedBy("requestLock")
    public boolean isRestarting;
    @GuardedBy("requestLock")
    public RequestStatus fullStatus = RequestStatus.CLEARED;
    @GuardedBy("requestLock")
    public RequestStatus thumbnailStatus = RequestStatus.CLEARED;
    /**
     * Read without the lock in isEquivalentTo; volatile makes assignments from other threads
     * visible there.
     */
    public volatile Request fullRequest;
    public volatile Request thumbnailRequest;

    public RequestPairCoordinator(Object requestLock, @Nullable RequestCoordinator parent) {
        this.requestLock = requestLock;
        this.parent = parent;
    }

    @Override
    public final void beginRunning() {
        synchronized (requestLock) {
            this.isRestarting = true;
            try {
                // The full request only starts while the thumbnail has not succeeded yet.
                if (!RequestStatus.SUCCESS.equals(this.thumbnailStatus) && !RequestStatus.RUNNING.equals(this.fullStatus)) {
                    this.fullStatus = RequestStatus.RUNNING;
                    this.fullRequest.beginRunning();
                }
                // isRestarting is set true above. A reentrant clear on the same thread during
                // fullRequest.beginRunning resets it, and the thumbnail is then not started. A
                // child already RUNNING is not started again, so repeated calls do not
                // double-start.
                if (this.isRestarting && !RequestStatus.RUNNING.equals(this.thumbnailStatus)) {
                    this.thumbnailStatus = RequestStatus.RUNNING;
                    this.thumbnailRequest.beginRunning();
                }
            } finally {
                this.isRestarting = false;
            }
        }
    }

    @Override
    public final void pauseAll() {
        synchronized (requestLock) {
            // A child whose status reports complete keeps that status, so a finished result is
            // never turned into PAUSED.
            if (!this.fullStatus.isComplete()) {
                this.fullStatus = RequestStatus.PAUSED;
                this.fullRequest.pauseAll();
            }
            if (!this.thumbnailStatus.isComplete()) {
                this.thumbnailStatus = RequestStatus.PAUSED;
                this.thumbnailRequest.pauseAll();
            }
        }
    }

    @Override
    public final void clear() {
        synchronized (this.requestLock) {
            // Both statuses go to CLEARED before the children are cleared, and both children are
            // cleared even if already finished.
            this.isRestarting = false;
            this.fullStatus = RequestStatus.CLEARED;
            this.thumbnailStatus = RequestStatus.CLEARED;
            this.fullRequest.clear();
            this.thumbnailRequest.clear();
        }
    }

    @Override
    public final boolean isEquivalentTo(Request obj) {
        // Two pairs match when their thumbnail requests are equivalent (or both null) and their
        // full requests are too. A thumbnail mismatch returns false without checking the full
        // requests.
        if (!(obj instanceof RequestPairCoordinator)) {
            return false;
        }
        RequestPairCoordinator other = (RequestPairCoordinator) obj;
        Request r = this.thumbnailRequest;
        boolean z = false;
        boolean z2 = r != null ? r.isEquivalentTo(other.thumbnailRequest) : other.thumbnailRequest == null;
        if (z2) {
            r = this.fullRequest;
            if (r != null) {
                z = r.isEquivalentTo(other.fullRequest);
                return z;
            }
            z = other.fullRequest == null;
        }
        return z;
    }

    @Override
    public final boolean isRunning() {
        boolean isRunning;
        synchronized (this.requestLock) {
            // Only thumbnailStatus counts; a running fullRequest alone does not make the pair
            // running.
            isRunning = RequestStatus.RUNNING.equals(this.thumbnailStatus);
        }
        return isRunning;
    }

    @Override
    public final boolean isCleared() {
        boolean isCleared;
        synchronized (this.requestLock) {
            // The pair counts as cleared from thumbnailStatus alone, whatever fullStatus holds.
            isCleared = RequestStatus.CLEARED.equals(this.thumbnailStatus);
        }
        return isCleared;
    }

    @Override
    public final boolean isComplete() {
        boolean isComplete;
        synchronized (this.requestLock) {
            // Only thumbnail success completes the pair; a successful fullRequest does not.
            isComplete = RequestStatus.SUCCESS.equals(this.thumbnailStatus);
        }
        return isComplete;
    }

    @Override
    public final boolean isAnyComplete() {
        boolean z;
        synchronized (this.requestLock) {
            // Unlike isComplete, this asks both children, so a finished fullRequest counts here.
            z = this.fullRequest.isAnyComplete() || this.thumbnailRequest.isAnyComplete();
        }
        return z;
    }

    @Override
    public final RequestCoordinator getRoot() {
        RequestCoordinator root;
        synchronized (this.requestLock) {
            // The call recurses through parents until one has none; without a parent this pair is
            // the root.
            root = this.parent != null ? this.parent.getRoot() : this;
        }
        return root;
    }

    @Override
    public final boolean canSetImage(Request request) {
        // The parent is asked first, with this pair rather than the child, so the parent sees the
        // pair as one request.
        boolean z;
        synchronized (this.requestLock) {
            // The thumbnail may always set an image. The full request may set one only until the
            // thumbnail has succeeded.
            z = (this.parent == null || this.parent.canSetImage(this)) && (request.equals(this.thumbnailRequest) || !RequestStatus.SUCCESS.equals(this.thumbnailStatus));
        }
        return z;
    }

    @Override
    public final boolean canNotifyStart(Request request) {
        boolean z;
        synchronized (this.requestLock) {
            // This is stricter than the other checks. Only thumbnailRequest may announce a start,
            // and only while thumbnailStatus is not PAUSED, so fullRequest never can.
            z = (this.parent == null || this.parent.canNotifyStart(this)) && (request.equals(this.thumbnailRequest) && !RequestStatus.PAUSED.equals(this.thumbnailStatus));
        }
        return z;
    }

    @Override
    public final boolean canNotifyStatusChanged(Request request) {
        boolean z;
        synchronized (this.requestLock) {
            // This follows the same rule as canSetImage: the thumbnail always may, and fullRequest
            // only until the thumbnail has succeeded.
            z = (this.parent == null || this.parent.canNotifyStatusChanged(this)) && (request.equals(this.thumbnailRequest) || !RequestStatus.SUCCESS.equals(this.thumbnailStatus));
        }
        return z;
    }

    @Override
    public final void onRequestSuccess(Request request) {
        synchronized (this.requestLock) {
            // Success of fullRequest is recorded but not passed to the parent. Any other request
            // is treated as the thumbnail and its success is reported upward. An unfinished
            // fullRequest is then cleared, since canSetImage would no longer let it set an image.
            if (request.equals(this.fullRequest)) {
                this.fullStatus = RequestStatus.SUCCESS;
                return;
            }
            this.thumbnailStatus = RequestStatus.SUCCESS;
            if (this.parent != null) {
                this.parent.onRequestSuccess(this);
            }
            if (!this.fullStatus.isComplete()) {
                this.fullRequest.clear();
            }
        }
    }

    @Override
    public final void onRequestFailed(Request request) {
        synchronized (this.requestLock) {
            // This mirrors onRequestSuccess. A thumbnail failure is reported to the parent, while
            // a failure of any other request only marks fullStatus FAILED.
            if (request.equals(this.thumbnailRequest)) {
                this.thumbnailStatus = RequestStatus.FAILED;
                if (this.parent != null) {
                    this.parent.onRequestFailed(this);
                }
                return;
            }
            this.fullStatus = RequestStatus.FAILED;
        }
    }
}
