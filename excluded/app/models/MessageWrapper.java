/*
 * Builder-style class whose constructors each hand one record's default instance to zbue. The
 * record is picked by parameter type or by int value. Reference markers are never read, so callers
 * pass a null cast to the needed type. An uncast null would match several single-argument
 * overloads and fail to compile. The fallback branches mean unmatched kinds still produce a valid
 * wrapper.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;
import j2.ExternalKey;

public final class MessageWrapper extends zbue implements zbvy {
    public MessageWrapper() {
        super(ItemList.getDefaultInstance());
    }

    public MessageWrapper(int kind) {
        // The kind is unused; FloatRecord's zbb passes 0 here.
        super(FloatRecord.getDefaultInstance());
    }

    public MessageWrapper(int kind, int variant) {
        // Kind 5 selects TextBlockGroup and kind 6 selects TextGeometry. Every other value falls
        // through to PageList, so (7, 0) wraps PageList.
        super(kind != 5 ? (kind != 6 ? PageList.getDefaultInstance() : TextGeometry.getDefaultInstance()) : TextBlockGroup.getDefaultInstance());
    }

    public MessageWrapper(int kind, Object marker) {
        // Example: 18 gives RecordList, 19 TimestampMessage and 20 TimestampList. RecordSetList
        // passes 17, which matches none of these and lands on the RecordSetList fallback.
        super(kind != 18 ? (kind != 19 ? (kind != 20 ? RecordSetList.getDefaultInstance() : TimestampList.getDefaultInstance()) : TimestampMessage.getDefaultInstance()) : RecordList.getDefaultInstance());
    }

    public MessageWrapper(int kind, ExternalKey marker) {
        // Kind 27 selects TagMessage, and anything else selects TagList.
        super(kind != 27 ? TagList.getDefaultInstance() : TagMessage.getDefaultInstance());
    }

    public MessageWrapper(ExternalKey marker) {
        super(LabelMessage.getDefaultInstance());
    }

    public MessageWrapper(Object marker) {
        // A null cast to Object lands here, not in the (int, Object) form, which requires an int
        // first.
        super(TextSpan.getDefaultInstance());
    }

    public MessageWrapper(ItemMessage marker) {
        super(TimestampedList.getDefaultInstance());
    }

    public MessageWrapper(PageRangeHolder marker) {
        super(PageRange.getDefaultInstance());
    }

    public MessageWrapper(DetectorConfig marker) {
        super(DetectorParams.getDefaultInstance());
    }

    public MessageWrapper(TextOrientation marker) {
        super(TextFlag.getDefaultInstance());
    }

    public MessageWrapper(TextOptions marker) {
        super(PipelineOptions.getDefaultInstance());
    }

    public MessageWrapper(FlagMessageHolder marker) {
        super(FlagMessage.getDefaultInstance());
    }

    public MessageWrapper(TimeStampHolder marker) {
        super(TimeStamp.getDefaultInstance());
    }

    public MessageWrapper(ImageMetaHolder marker) {
        super(ImageMeta.getDefaultInstance());
    }

    public MessageWrapper(ModelInfoHolder marker) {
        super(ModelInfo.getDefaultInstance());
    }

    public MessageWrapper(ModelInfo2Holder marker) {
        super(ModelInfo2.getDefaultInstance());
    }

    public MessageWrapper(ImageSourceHolder marker) {
        super(ImageSource.getDefaultInstance());
    }

    public MessageWrapper(PageConfigHolder marker) {
        super(PageConfig.getDefaultInstance());
    }

    public MessageWrapper(RecognizerOptions marker) {
        super(RecognitionOptions.getDefaultInstance());
    }

    public MessageWrapper(FlagRecordHolder marker) {
        super(FlagRecord.getDefaultInstance());
    }

    public MessageWrapper(RangeRecordHolder marker) {
        super(RangeRecord.getDefaultInstance());
    }

    public MessageWrapper(FlagMessage2Holder marker) {
        super(FlagMessage2.getDefaultInstance());
    }

    public MessageWrapper(FileListPanel marker) {
        super(ScanResult.getDefaultInstance());
    }
}
