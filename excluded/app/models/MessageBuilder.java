/*
 * Builder-style class whose constructors differ only in which record's default instance they pass
 * to zbue. The record is chosen by overload, and for the int forms by value. Record classes call a
 * matching constructor from their zbb operation 5.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class MessageBuilder extends zbue implements zbvy {
    public MessageBuilder() {
        super(RootMessage.getDefaultInstance());
    }

    public MessageBuilder(int kind) {
        // Example: kind 2 gives TextLanguage's default, and any other kind, such as 0 or 3, gives
        // TextContainer's.
        super(kind != 2 ? TextContainer.getDefaultInstance() : TextLanguage.getDefaultInstance());
    }

    public MessageBuilder(int kind, int variant) {
        // The variant is ignored. Kind 8 selects Language, so new MessageBuilder(8, 0) wraps
        // Language and (7, 0) wraps ErrorList.
        super(kind != 8 ? ErrorList.getDefaultInstance() : Language.getDefaultInstance());
    }

    /**
     * The marker argument is never read. Its static type only selects the overload, which is why
     * callers pass a cast null.
     */
    public MessageBuilder(Object marker) {
        super(ScanRequest.getDefaultInstance());
    }

    public MessageBuilder(MapEntryMessage marker) {
        super(ResultInfo.getDefaultInstance());
    }

    public MessageBuilder(ModelInfo3Holder marker) {
        super(ModelInfo3.getDefaultInstance());
    }

    public MessageBuilder(LineBlockHolder marker) {
        super(LineBlock.getDefaultInstance());
    }

    public MessageBuilder(ModelMessage marker) {
        super(ImageOptions.getDefaultInstance());
    }

    public MessageBuilder(ScoreMessage marker) {
        super(NestedOptions.getDefaultInstance());
    }

    public MessageBuilder(TextResultHolder marker) {
        super(TextResult.getDefaultInstance());
    }

    public MessageBuilder(StatusInfoHolder marker) {
        super(StatusInfo.getDefaultInstance());
    }

    public MessageBuilder(ScoreInfoHolder marker) {
        super(ScoreInfo.getDefaultInstance());
    }

    public MessageBuilder(ScanOptionsHolder marker) {
        super(ScanOptions.getDefaultInstance());
    }

    public MessageBuilder(TextBlockHolder marker) {
        super(TextBlock.getDefaultInstance());
    }
}
