/*
 * Decodes subtitle inputs through fixed buffer pools. dequeueInputBuffer lends one free input at a
 * time, and queueInputBuffer must get that same buffer back. Inputs that are not decode-only
 * receive a sequence number and join a priority queue. dequeueOutputBuffer drains queued inputs
 * whose time the position from setPositionUs has reached, using the subclass's decode,
 * hasNewSubtitle and createOutputBuffer to fill a free output. flush returns queued and lent
 * inputs to the pool.
 */
package decoder;

import buffer.DecoderBuffer;

import com.bumptech.glide.RateDialog;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

import subtitle.OwnedOutput;
import subtitle.SubtitleInput;
import subtitle.SubtitleOutput;
import subtitle.TextDecoder;

public abstract class QueueDecoder implements TextDecoder {
   /**
    * Inputs come back here after being skipped, decoded or flushed.
    */
   public final ArrayDeque freeInputs = new ArrayDeque();
   public final ArrayDeque freeOutputs;
   public final PriorityQueue readyQueue;
   public long nextSequence;
   public QueuedInput currentInput;
   public long positionUs;

   public QueueDecoder() {
      // Ten inputs and two outputs; each output is built with this decoder as its owner.
      for (int i = 0; i < 10; i++) {
         this.freeInputs.add(new QueuedInput(1));
      }

      this.freeOutputs = new ArrayDeque();

      for (int i = 0; i < 2; i++) {
         this.freeOutputs.add(new OwnedOutput(this, 0));
      }

      this.readyQueue = new PriorityQueue();
   }

   public abstract boolean hasNewSubtitle();

   public abstract CaptionTrackReader createOutputBuffer();

   public abstract void decode(QueuedInput input);

   @Override
   public final void queueInputBuffer(SubtitleInput inputBuffer) {
      // The buffer must be the one last lent out by dequeueInputBuffer.
      RateDialog.checkArgument(inputBuffer == this.currentInput);
      // Decode-only buffers are recycled at once and never decoded.
      if (inputBuffer.isDecodeOnly()) {
         DecoderBuffer input = this.currentInput;
         input.clear();
         this.freeInputs.add(input);
      } else {
         QueuedInput input = this.currentInput;
         // The sequence rises by one per queued input and restarts at 0 after flush.
         input.sequence = this.nextSequence++;
         this.readyQueue.add(input);
      }

      this.currentInput = null;
   }

   @Override
   public final void setPositionUs(long positionUs) {
      this.positionUs = positionUs;
   }

   @Override
   public final Object dequeueOutputBuffer() {
      SubtitleOutput output = null;
      // With no free output the call returns null, and ready inputs stay queued for a later call.
      if (this.freeOutputs.isEmpty()) {
         return output;
      } else {
         // Only inputs timed at or before the position are drained. Each branch that takes an
         // output breaks, so one call takes at most one output.
         while (!this.readyQueue.isEmpty() && ((QueuedInput) this.readyQueue.peek()).timeUs <= this.positionUs) {
            QueuedInput input = (QueuedInput) this.readyQueue.poll();
            // End of stream yields an output carrying flag 4 and stops the drain.
            if (input.isEndOfStream()) {
               output = (SubtitleOutput) this.freeOutputs.pollFirst();
               output.addFlag(4);
               input.clear();
               this.freeInputs.add(input);
               break;
            }

            this.decode(input);
            if (this.hasNewSubtitle()) {
               CaptionTrackReader reader = this.createOutputBuffer();
               // Decode-only inputs are still decoded but emit nothing. The output's time and
               // offset both take the input's time.
               if (!input.isDecodeOnly()) {
                  output = (SubtitleOutput) this.freeOutputs.pollFirst();
                  long timeUs;
                  output.timeUs = timeUs = input.timeUs;
                  output.trackReader = reader;
                  output.offsetUs = timeUs;
                  input.clear();
                  this.freeInputs.add(input);
                  break;
               }
            }

            // Inputs that produced no output are recycled, and draining continues.
            input.clear();
            this.freeInputs.add(input);
         }

         return output;
      }
   }

   @Override
   public final Object dequeueInputBuffer() {
      // Only one input may be lent out at a time.
      RateDialog.checkState(this.currentInput == null);
      QueuedInput input = null;
      if (this.freeInputs.isEmpty()) {
         return input;
      } else {
         input = (QueuedInput) this.freeInputs.pollFirst();
         this.currentInput = input;
         return input;
      }
   }

   @Override
   public void flush() {
      // Outputs already handed out are left alone; only the position, sequence and inputs are
      // reset.
      this.positionUs = this.nextSequence = 0L;

      while (!this.readyQueue.isEmpty()) {
         DecoderBuffer buffer = (DecoderBuffer) this.readyQueue.poll();
         buffer.clear();
         this.freeInputs.add(buffer);
      }

      if (this.currentInput != null) {
         QueuedInput input = this.currentInput;
         input.clear();
         this.freeInputs.add(input);
         this.currentInput = null;
      }

   }

   @Override
   public void release() {
   }

}
