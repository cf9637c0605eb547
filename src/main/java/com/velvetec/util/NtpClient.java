/*
 * Sends one client-mode NTP request over UDP and turns the reply into a corrected wall-clock time,
 * stored in a single ClockState that the client owns. requestTime clears that state, puts the
 * local send time in a 48-byte packet, then reads the server's timestamps back from the same
 * buffer. Callers read results through getClockState after requestTime returns. Each call
 * overwrites the last result, and a failure leaves zeros plus the caught exception.
 */
package com.velvetec.util;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public final class NtpClient {
    private ClockState clockState = new ClockState();

    /**
     * Converts a 64-bit NTP timestamp (seconds since 1900, then a 32-bit fraction) to Unix
     * milliseconds. A fraction of 0x80000000 adds 500 ms.
     */
    private static long readTimestamp(byte[] buffer, int offset) {
        return ((readUInt32(buffer, offset + 4) * 1000) / 4294967296L) + ((readUInt32(buffer, offset) - 2208988800L) * 1000);
    }

    private static long readUInt32(byte[] buffer, int offset) {
        int b0 = buffer[offset] & 255;
        int b1 = buffer[offset + 1] & 255;
        int b2 = buffer[offset + 2] & 255;
        int b3 = buffer[offset + 3] & 255;
        // Bytes are widened to long before shifting, so a first byte of 128 or more still yields a
        // positive value up to 4294967295.
        return ((long) b0 << 24) + ((long) b1 << 16) + ((long) b2 << 8) + b3;
    }

    public final boolean requestTime(String host, int timeout) {
        this.clockState.reset();
        DatagramSocket datagramSocket = null;
        try {
            datagramSocket = new DatagramSocket();
            datagramSocket.setSoTimeout(timeout);
            InetAddress address = InetAddress.getByName(host);
            byte[] buffer = new byte[48];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, 123);
            // 27 sets leap indicator 0, version 3 and mode 3 (client) in the first byte.
            buffer[0] = 27;
            long currentTimeMillis = System.currentTimeMillis();
            // The round trip is measured on the monotonic elapsedRealtime clock, so a wall-clock
            // change during the request does not skew it.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long wholeSecondsMillis = (currentTimeMillis / 1000) * 1000;
            long millis = currentTimeMillis - wholeSecondsMillis;
            // seconds since 1900
            long ntpSeconds = (wholeSecondsMillis / 1000) + 2208988800L;
            buffer[40] = (byte) (ntpSeconds >> 24);
            buffer[41] = (byte) (ntpSeconds >> 16);
            buffer[42] = (byte) (ntpSeconds >> 8);
            buffer[43] = (byte) ntpSeconds;
            // Scales the millisecond remainder to a 32-bit fraction: 500 ms gives 2^31, written as
            // 0x80, 0x00, 0x00. Byte 47 gets a random value instead.
            long fraction = (millis << 32) / 1000;
            buffer[44] = (byte) (fraction >> 24);
            buffer[45] = (byte) (fraction >> 16);
            buffer[46] = (byte) (fraction >> 8);
            buffer[47] = (byte) (Math.random() * 255.0d);
            datagramSocket.send(request);
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            // The reply lands in the same buffer, overwriting the request. A socket timeout throws
            // and is caught below.
            datagramSocket.receive(response);
            long responseRealtime = SystemClock.elapsedRealtime();
            long elapsed = responseRealtime - elapsedRealtime;
            // The local reply time is the send time plus the monotonic elapsed time.
            long responseTime = elapsed + currentTimeMillis;
            long originateTime = readTimestamp(buffer, 24);
            long receiveTime = readTimestamp(buffer, 32);
            long transmitTime = readTimestamp(buffer, 40);
            // For example, originate 1000, receive 1600, transmit 1610 and local reply 1020 give
            // (590 + 600) / 2 = 595.
            long clockOffset = ((transmitTime - responseTime) + (receiveTime - originateTime)) / 2;
            this.clockState.setTime(responseTime + clockOffset);
            // Delay receives the elapsedRealtime reading taken at the reply. Offset receives the
            // round trip minus the server's receive-to-transmit time.
            this.clockState.setDelay(responseRealtime);
            this.clockState.setOffset(elapsed - (transmitTime - receiveTime));
            return true;
        } catch (Exception e) {
            this.clockState.setException(e);
            return false;
        } finally {
            if (datagramSocket != null) {
                datagramSocket.close();
            }
        }
    }

    public final ClockState getClockState() {
        return this.clockState;
    }

    public static final class ClockState {
        private Exception exception;
        private long delay;
        private long offset;
        private long time;

        public final Exception getException() {
            return this.exception;
        }

        public final long getDelay() {
            return this.delay;
        }

        public final void reset() {
            this.time = 0L;
            this.delay = 0L;
            this.offset = 0L;
            this.exception = null;
        }

        public final long getTime() {
            return this.time;
        }

        public final void setTime(long value) {
            this.time = value;
        }

        public final void setDelay(long value) {
            this.delay = value;
        }

        public final void setOffset(long value) {
            this.offset = value;
        }

        public final long getOffset() {
            return this.offset;
        }

        public final void setException(Exception exception) {
            this.exception = exception;
        }
    }
}
