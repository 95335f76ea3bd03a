/*
 * Serves two roles driven by one mode int. As a reader factory, it maps numeric stream types to
 * PES or section payload readers, and the int's bits turn some types off or configure H.264
 * reading. As a subtitle track, it exposes one event at time 0 whose entries are the format list,
 * and modes 1 and 2 skip the time checks. Caption formats given to the video readers come from the
 * stored list, or from a tag-134 descriptor parsed out of the stream's descriptor bytes.
 */
package decoder;

import bytes.ByteReader;

import com.bumptech.glide.RateDialog;
import com.bumptech.glide.manager.s_2;
import com.google.android.gms.internal.ads.d4_2;

import format.TrackFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import payload.Ac4Reader;
import payload.AdtsReader;
import payload.CaptionSeiReader;
import payload.DtsReader;
import payload.H262Reader;
import payload.H264Reader;
import payload.H265Reader;
import payload.LatmReader;
import payload.MetadataReader;
import payload.MpegAudioReader;
import payload.PayloadReader;
import payload.PesReader;
import payload.SectionReader;
import payload.StreamInfo;

import subtitle.TrackReader;

public final class CaptionTrackReader implements TrackReader {
   // Behaviour selector, also read as flag bits by hasFlag.
   public final int mode;
   /**
    * Caption formats used when flag 32 is set or no tag-134 descriptor is found; also the entry
    * list returned by getEntries.
    */
   public final List formats;

   /**
    * Mode 0 sets no flags, so every flag-gated type gets a reader except 130, which needs flag 64.
    */
   public CaptionTrackReader() {
      final List list = Collections.singletonList(TrackFormat.createTextFormat(null, "application/cea-608", 0, null, -1, null, Long.MAX_VALUE, Collections.emptyList()));
      mode = 0;
      formats = list;
   }

   public boolean hasFlag(int flag) {
      return (flag & mode) != 0;
   }

   // Picks a reader by stream type; some types are turned off by flags.
   public PayloadReader createPayloadReader(int streamType, StreamInfo info) {
      // Flag 2 disables types 15 and 17, flag 4 disables type 27 and flag 16 disables type 134;
      // unlisted types return null.
      switch (streamType) {
         case 2:
            return new PesReader(new H262Reader(new CaptionSeiReader(1, this.getCaptionFormats(info))));
         case 3:
         case 4:
            return new PesReader(new MpegAudioReader(info.language, 0));
         case 15:
            return this.hasFlag(2) ? null : new PesReader(new AdtsReader(info.language, false));
         case 17:
            return this.hasFlag(2) ? null : new PesReader(new LatmReader(info.language));
         case 21:
            return new PesReader(new MetadataReader(1));
         case 27:
            // Flags 1 and 8 become H264Reader options; its caption SEI reader gets the same
            // per-stream formats as types 2 and 36.
            return this.hasFlag(4) ? null : new PesReader(new H264Reader(new CaptionSeiReader(0, this.getCaptionFormats(info)), this.hasFlag(1), this.hasFlag(8)));
         case 36:
            return new PesReader(new H265Reader(new CaptionSeiReader(0, this.getCaptionFormats(info))));
         case 89:
            return new PesReader(new MetadataReader(0, info.subtitleInfos));
         case 130:
            // Type 130 gets the DTS reader only when flag 64 is set, otherwise null.
            if (!this.hasFlag(64)) {
               return null;
            }
            // falls through to the same reader as 138
         case 138:
            return new PesReader(new DtsReader(info.language, 0));
         case 129:
         case 135:
            return new PesReader(new d4_2(info.language, 2));
         case 134:
            return this.hasFlag(16) ? null : new SectionReader(new s_2(4, 0));
         case 172:
            return new PesReader(new Ac4Reader(info.language));
         default:
            return null;
      }
   }

   public List getCaptionFormats(StreamInfo info) {
      // Flag 32 skips descriptor parsing entirely and returns the stored formats.
      boolean keepDefaults = this.hasFlag(32);
      List captionFormats = this.formats;
      if (keepDefaults) {
         return captionFormats;
      }
      ByteReader reader = new ByteReader(info.descriptorBytes, 1);
      while (reader.bytesLeft() > 0) {
         int tag = reader.readUnsignedByte();
         int length = reader.readUnsignedByte();
         // Computed before the body is read, so setPosition below also skips whole descriptors
         // with other tags and any bytes left unread.
         int nextPosition = reader.position + length;
         // A descriptor with tag 134 replaces the formats with one entry per listed service.
         if (tag == 134) {
            ArrayList list = new ArrayList();
            captionFormats = list;
            // The low five bits give the service count, e.g. 0xE2 yields 2 services.
            int count = reader.readUnsignedByte() & 0x1f;
            for (int i = 0; i < count; i++) {
               String language = reader.readString(3);
               int typeByte = reader.readUnsignedByte();
               // The high bit marks a CEA-708 service whose channel is the low six bits, e.g. 0x85
               // gives channel 5; otherwise it is CEA-608 on channel 1.
               boolean isDigital = (typeByte & 0x80) != 0;
               String mimeType;
               int channel;
               if (isDigital) {
                  mimeType = "application/cea-708";
                  channel = typeByte & 0x3f;
               } else {
                  mimeType = "application/cea-608";
                  channel = 1;
               }
               byte flags = (byte) reader.readUnsignedByte();
               reader.skipBytes(1);
               // CEA-708 entries carry one init byte, 1 if bit 0x40 of the flags byte is set and 0
               // if not; CEA-608 entries carry none. A later tag-134 descriptor replaces this
               // whole list.
               list.add(TrackFormat.createTextFormat(null, mimeType, 0, language, channel, null, Long.MAX_VALUE,
                     isDigital ? Collections.singletonList(new byte[]{(byte) ((flags & 0x40) != 0 ? 1 : 0)}) : null));
            }
         }
         reader.setPosition(nextPosition);
      }
      return captionFormats;
   }

   /**
    * Mode 3 sets flags 1 and 2, so ADTS and LATM types get no reader; as a track it behaves like
    * mode 0. The list is wrapped read-only.
    */
   public CaptionTrackReader(ArrayList formats) {
      this.mode = 3;
      this.formats = Collections.unmodifiableList(formats);
   }

   public CaptionTrackReader(int mode, List formats) {
      this.mode = mode;
      this.formats = formats;
   }

   @Override
   public int getEventCount() {
      // Exactly one event, located at time 0.
      return 1;
   }

   /**
    * Modes 1 and 2 return the formats for any time; other modes return an empty list for negative
    * times.
    */
   @Override
   public List getEntries(long tag) {
      switch (this.mode) {
         case 0:
            return tag < 0L ? Collections.emptyList() : this.formats;
         case 1:
         case 2:
            return this.formats;
         default:
            return tag < 0L ? Collections.emptyList() : this.formats;
      }
   }

   @Override
   public int getNextEventIndex(long playbackPositionUs) {
      switch (this.mode) {
         case 0:
            return playbackPositionUs >= 0L ? -1 : 0;
         case 1:
         case 2:
            return -1;
         default:
            return playbackPositionUs >= 0L ? -1 : 0;
      }
   }

   @Override
   public long getEventTime(int historySize) {
      boolean valid = false;
      switch (this.mode) {
         case 0:
            if (historySize == 0) {
               valid = true;
            }
            RateDialog.checkArgument(valid);
            return 0L;
         case 1:
         case 2:
            return 0L;
         default:
            if (historySize == 0) {
               valid = true;
            }
            RateDialog.checkArgument(valid);
            return 0L;
      }
   }

}
