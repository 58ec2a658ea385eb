package io.privobex.android.sdk.streaming_base.proguard;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;

/**
 * Writes a block body in chunks, each chunk preceded by a header from the context.
 * The concrete class would do following things: <ul>
 * <li>Write the block body to a sink.</li>
 * <li>Read the block body from a source.</li></ul>
 */
public abstract class ChunkedBlockCodec {

	public ChunkContext context;

	public ChunkedBlockCodec(ChunkContext context) {
		this.context = context;
	}

	public abstract void writeBody(BufferedSink sink) throws IOException;

	public abstract void readBody(BufferedSource source) throws IOException;

	/**
	 * bufferChunkSize must be positive for a non-empty body; otherwise no bytes are taken and the
	 * loop never ends.
	 */
	public void writeChunked(BufferedSink sink, int bufferChunkSize, ChunkListener listener)
	throws IOException {
		Buffer buffer = new Buffer();
		Buffer bodyBuffer = new Buffer();
		writeBody(bodyBuffer);
		context.bodySize = (int) bodyBuffer.size();
		// header type 0 for the first chunk, 3 for each following chunk
		int headerType = 0;
		do {
			context.writeChunkHeader(buffer, headerType, listener);
			// A body of exactly bufferChunkSize bytes is one chunk, and an empty body still gets
			// one header.
			if (bodyBuffer.size() <= bufferChunkSize)
				break;
			buffer.write(bodyBuffer, bufferChunkSize);
			headerType = 3;
		} while (true);
		buffer.writeAll(bodyBuffer);
		// The whole output is built in memory first.
		sink.writeAll(buffer);
	}
}
