package io.privobex.android.sdk.streaming_base.proguard;

/**
 * Told about each chunk header that {@link ChunkContext#writeChunkHeader} writes.
 */
public interface ChunkListener {

	/**
	 * @param type the chunk header type: 0 for a full header, 3 for a continuation
	 * @param headerSize the number of header bytes written
	 */
	void onChunkHeader(int type, int headerSize);
}
