/*
 * Holds the suspended state of StickerRepository's local-loading call. On resumption,
 * invokeSuspend stores the incoming value in result, sets label's sign bit and passes this same
 * object to loadAssetStickers with the repository and a null second argument, so the call
 * continues from its saved state.
 */
package app.sticker6;

import app.continuation.Resumable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.valdaza.minebex.widget.controlleredit.controllerstep2.stickercontroller.stickerfragment.StickerRepository", f = "StickerRepository.kt", l = {89}, m = "loadFromLocal")
public final class LoadFromLocalContinuation extends ContinuationImpl {

  public final StickerRepository repository;

  public int label;

  public Object result;

  public LoadFromLocalContinuation(StickerRepository paramStickerRepository, Resumable<? super LoadFromLocalContinuation> paramContinuation) {
    super(paramContinuation);
    this.repository = paramStickerRepository;
  }

  @Override
  public final Object invokeSuspend(Object paramObject) {
    this.result = paramObject;
    this.label |= Integer.MIN_VALUE;
    return StickerRepository.loadAssetStickers(this.repository, null, this);
  }
}
