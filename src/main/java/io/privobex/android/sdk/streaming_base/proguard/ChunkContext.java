package io.privobex.android.sdk.streaming_base.proguard;

import okio.Buffer;

/**
 * The chunk stream a block body is sent on, and the message header its chunks carry. A type 0
 * header carries the whole message header; a type 3 header only the basic header.
 */
public class ChunkContext {

	private static final int MAX_ONE_BYTE_STREAM_ID = 63;
	private static final int MAX_TWO_BYTE_STREAM_ID = 319;
	private static final int MAX_TIMESTAMP = 0xFFFFFF;

	public int chunkStreamId;
	public int timestamp;
	public int messageTypeId;
	public int messageStreamId;
	/** Set by {@link ChunkedBlockCodec#writeChunked} to the size of the body being sent. */
	public int bodySize;

	public ChunkContext(int chunkStreamId, int messageTypeId, int messageStreamId, int timestamp) {
		if (chunkStreamId < 2 || chunkStreamId > 65599) {
			throw new IllegalArgumentException("chunk stream id out of range: " + chunkStreamId);
		}
		this.chunkStreamId = chunkStreamId;
		this.messageTypeId = messageTypeId;
		this.messageStreamId = messageStreamId;
		this.timestamp = timestamp;
	}

	/**
	 * Writes the header of one chunk of type {@code type} (0 or 3) into {@code buffer}.
	 */
	public void writeChunkHeader(Buffer buffer, int type, ChunkListener listener) {
		long start = buffer.size();
		if (chunkStreamId <= MAX_ONE_BYTE_STREAM_ID) {
			buffer.writeByte((type << 6) | chunkStreamId);
		} else if (chunkStreamId <= MAX_TWO_BYTE_STREAM_ID) {
			buffer.writeByte(type << 6);
			buffer.writeByte(chunkStreamId - 64);
		} else {
			buffer.writeByte((type << 6) | 1);
			buffer.writeByte((chunkStreamId - 64) & 0xFF);
			buffer.writeByte((chunkStreamId - 64) >> 8);
		}
		boolean extended = timestamp >= MAX_TIMESTAMP;
		if (type == 0) {
			writeInt24(buffer, extended ? MAX_TIMESTAMP : timestamp);
			writeInt24(buffer, bodySize);
			buffer.writeByte(messageTypeId);
			buffer.writeIntLe(messageStreamId);
		}
		if (extended) {
			buffer.writeInt(timestamp);
		}
		if (listener != null) {
			listener.onChunkHeader(type, (int) (buffer.size() - start));
		}
	}

	private static void writeInt24(Buffer buffer, int value) {
		buffer.writeByte((value >> 16) & 0xFF);
		buffer.writeByte((value >> 8) & 0xFF);
		buffer.writeByte(value & 0xFF);
	}
}
