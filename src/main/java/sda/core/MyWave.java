/*
 * Pulls the PCM payload out of a RIFF/WAVE stream. It walks chunk headers until it reaches the
 * "data" chunk, reads that chunk's little-endian size and bytes, and turns each little-endian byte
 * pair into a 16-bit sample returned by getWavData. The fmt chunk is skipped like any other, so
 * the payload is always treated as 16-bit samples. IO errors are logged and rethrown as a plain
 * Exception with the same message.
 */
package sda.core;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class MyWave
{
	private byte[] dataBytes;
	private int dataBytesSize;
	private short[] wavData;
	private String eofMessage = "Unexpected end of file!";

	public void loadDataChunk( InputStream inputStream ) throws Exception
	{
		try
		{
			DataInputStream fileInput = new DataInputStream( inputStream );

			byte[] readBytes = readChunkHeader( fileInput );

			// Chunk IDs are compared as big-endian ints of their four ASCII bytes.
			while( intFromByteArrBigEndian( readBytes ) != 0x64617461 ) // "data"
			{
				if ( intFromByteArrBigEndian( readBytes ) == 0x52494646 ) // "RIFF"
				{
					// The RIFF header is followed by a 4-byte size and a 4-byte form type;
					// skipping 8 bytes lands on the first subchunk header.
					fileInput.skipBytes( 8 );
					readBytes = readChunkHeader( fileInput );
					continue;
				}

				int chunkSize = readChunkSize( fileInput );

				// Chunks are padded to even length, so an odd size also skips the pad byte: size
				// 17 skips 18.
				fileInput.skipBytes( chunkSize + ( chunkSize & 1 ) );
				readBytes = readChunkHeader( fileInput );
			}

			dataBytesSize = readChunkSize( fileInput );
			dataBytes = readBytes( fileInput, dataBytesSize );
			// Closes the stream that was passed in, so the caller must not reuse it.
			fileInput.close();

			prepareWavData();
		}
		catch( IOException ioe )
		{
			String errorMsg = "MyWave::loadDataChunk(): IO Error, " + ioe.getMessage();
			LogHelper.e( errorMsg, new Exception( errorMsg ) );
			throw new Exception( errorMsg );
		}
	}
	private byte[] readChunkHeader( DataInputStream dataInput ) throws IOException
	{
		byte[] tempByteArray = new byte[4];
		int readCount = 0;
		readCount = dataInput.read( tempByteArray, 0, 4 );

		// Only end of stream counts as an error here; a short read leaves the remaining header
		// bytes at zero.
		if ( readCount == -1 )
			throw new EOFException( eofMessage );

		return tempByteArray;
	}
	private int readChunkSize( DataInputStream dataInput ) throws IOException
	{
		byte[] tempByteArray = new byte[4];
		int readCount = 0;
		readCount = dataInput.read( tempByteArray, 0, 4 );

		// The size field must arrive whole in a single read.
		if ( readCount == -1 || readCount != 4 )
			throw new EOFException( eofMessage );

		return intFromByteArrLittleEndian( tempByteArray );
	}
	private byte[] readBytes( DataInputStream dataInput, int bytesToRead ) throws IOException
	{
		byte[] tempByteArray = new byte[bytesToRead];
		int readCount = 0;
		// The whole chunk is read, possibly across several reads. Fewer bytes throws EOFException.
		while ( readCount < bytesToRead )
		{
			int n = dataInput.read( tempByteArray, readCount, bytesToRead - readCount );
			if ( n == -1 )
				break;
			readCount += n;
		}

		if ( readCount == -1 || readCount != bytesToRead )
		{
			throw new EOFException( eofMessage );
		}

		return tempByteArray;
	}
	/**
	 * The first byte is the most significant, which matches how chunk IDs are written in the file.
	 */
	private int intFromByteArrBigEndian( byte[] arr )
	{
		return ( ( arr[0] & 0xff ) << 24 ) | ( ( arr[1] & 0xff ) << 16 ) | ( ( arr[2] & 0xff ) << 8 ) | ( arr[3] & 0xff );
	}
	/**
	 * The first byte is the least significant, as WAV sizes are stored: bytes 10 00 00 00 give 16.
	 */
	private int intFromByteArrLittleEndian( byte[] arr )
	{
		return ( ( arr[3] & 0xff ) << 24 ) | ( ( arr[2] & 0xff ) << 16 ) | ( ( arr[1] & 0xff ) << 8 ) | ( arr[0] & 0xff );
	}
	private void prepareWavData()
	{
		// An odd trailing byte is dropped.
		int length = dataBytesSize / 2;
		short[] tab = new short[length];

		for ( int i = 0; i < length; i++ )
		{
			int n0, n1, n;
			// Masking with 0xFF stops sign extension, and the short cast restores the sign: bytes
			// 0xFF 0xFF give 0xFFFF, which becomes -1; bytes 0x34 0x12 give 0x1234.
			n0 = ( (int) dataBytes[ ( i << 1 ) + 1 ] & 0xFF ) << 8;
			n1 = (int) dataBytes[ i << 1 ] & 0xFF;
			n = n0 | n1;

			tab[i] = (short) n;
		}

		wavData = tab;
	}

	public short[] getWavData()
	{
		return wavData;
	}
}
