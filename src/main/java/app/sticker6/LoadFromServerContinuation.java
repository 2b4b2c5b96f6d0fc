/*
 * Holds the suspended state of StickerRepository's server-loading call between its pauses. On
 * resumption, invokeSuspend stores the incoming value, sets label's sign bit and hands this object
 * back to fetchStickerItems with the repository and a null second argument, so the call resumes
 * from its saved state.
 */
package app.sticker6;

import app.continuation.Resumable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.valdaza.minebex.module.dataprovider.network.model.stickeritems.StickerItemsResponse;

@DebugMetadata(c = "com.valdaza.minebex.widget.controlleredit.controllerstep2.stickercontroller.stickerfragment.StickerRepository", f = "StickerRepository.kt", l = {95, 97}, m = "loadFromServer")
public final class LoadFromServerContinuation extends ContinuationImpl {

  // This class never sets category, sourceRepository or response; they hold fetchStickerItems'
  // working values while it is suspended.
  public String category;

  public final StickerRepository repository;

  public int label;

  public StickerRepository sourceRepository;

  public Object result;

  public StickerItemsResponse response;

  public LoadFromServerContinuation(StickerRepository paramStickerRepository, Resumable<? super LoadFromServerContinuation> paramContinuation) {
    super(paramContinuation);
    this.repository = paramStickerRepository;
  }

  @Override
  public final Object invokeSuspend(Object paramObject) {
    this.result = paramObject;
    this.label |= Integer.MIN_VALUE;
    return StickerRepository.fetchStickerItems(this.repository, null, this);
  }
}
