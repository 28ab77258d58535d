/*
 * Scrolls a layer of queued Danmaku items across a DrawSurface on a thread of its own, redrawing
 * the whole layer each tick at an offset that moves by alphaStep. resetOffset sets the starting
 * offset and the sign of the step from mOrientation, and start2 then launches the loop only if
 * hasStart is set. Each pass of run advances top, draws a frame through drawFrame, and moves the
 * head of danmakuQueue into cachedDanmakus when the cache is empty. The fields are public and read
 * by the loop thread, so callers set them before starting.
 */
package app.imgvideo.render;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.SparseArray;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.PriorityQueue;
import java.util.concurrent.Executors;

import model.Danmaku;
import scroll.Direction;
import scroll.DrawSurface;

public final class SlideRenderer implements Runnable {
   public DrawSurface mSurface;
   /**
    * One-shot arm flag: start2 clears it when launching, so a second call does nothing until
    * something sets it again.
    */
   public boolean hasStart = false;
   /**
    * Loop condition for run; run also clears it by itself once the queue and the cache are both
    * empty.
    */
   public boolean mRun;
   public Direction mOrientation;
   public PriorityQueue<Danmaku> danmakuQueue;
   public LinkedList cachedDanmakus;
   public SparseArray<LinkedList<Danmaku>> lastLines;
   /**
    * Chooses the translation axis in drawFrame: x when true, y otherwise.
    */
   public boolean mHorizontal;
   /**
    * Current scroll offset in pixels, advanced by alphaStep each frame and passed to drawFrame as
    * the translation.
    */
   public int top;
   /**
    * Start offset that resetOffset uses for RIGHT_LEFT.
    */
   public int holdFromTop;
   /**
    * Start offset that resetOffset uses for DOWN_UP.
    */
   public int holdFromLeft;
   /**
    * Per-frame step whose size stays fixed while resetOffset flips its sign, so the default 5
    * becomes -5 for RIGHT_LEFT and DOWN_UP.
    */
   public int alphaStep;
   /**
    * Pause in milliseconds between frames; 0 skips the sleep, so frames run back to back.
    */
   public long interval;

   public SlideRenderer() {
      this.mOrientation = Direction.RIGHT_LEFT;
      this.danmakuQueue = new PriorityQueue();
      this.cachedDanmakus = new LinkedList();
      this.lastLines = new SparseArray();
      this.alphaStep = 5;
      this.interval = 0L;
      Executors.newCachedThreadPool();
   }

   public final void start2() {
      if (this.hasStart) {
         this.hasStart = false;
         this.mRun = true;
         (new Thread(this)).start();
      }
   }

   @Override
   public final void run() {
      while(this.mRun) {
         // The offset moves before drawing, so the first frame already shows the step: top 0 with
         // step 5 draws at 5.
         this.top += this.alphaStep;
         this.drawFrame(this.top, false);
         Danmaku firstItem = this.danmakuQueue.peek();
         boolean updated;
         if (firstItem == null) {
            updated = false;
         } else {
            if (this.cachedDanmakus.size() != 0) {
               if (this.mHorizontal) {
                  Iterator iterator = this.cachedDanmakus.iterator();
                  if (iterator.hasNext()) {
                     ((Danmaku) iterator.next()).getClass();
                     throw null;
                  }
               } else {
                  Iterator iterator = this.cachedDanmakus.iterator();
                  if (iterator.hasNext()) {
                     ((Danmaku) iterator.next()).getClass();
                     throw null;
                  }
               }

               for(int i = 0; i < this.lastLines.size(); ++i) {
                  LinkedList<Danmaku> line = this.lastLines.get(this.lastLines.keyAt(i));
                  if (line.size() == 0) {
                     continue;
                  }

                  Danmaku first = line.getFirst();
                  if (this.mHorizontal) {
                     first.getClass();
                     throw null;
                  }

                  first.getClass();
                  throw null;
               }

               throw new RuntimeException("lastDm can not null");
            }

            // With an empty cache, the queue's head by its ordering moves into the cache, per-line
            // records are cleared and the tick counts as an update.
            this.danmakuQueue.remove(firstItem);
            this.cachedDanmakus.add(firstItem);
            this.lastLines.clear();
            updated = true;
         }

         // The loop only stops by itself on a tick where the queue was empty and nothing is
         // cached.
         if (!updated && this.cachedDanmakus.size() == 0) {
            this.mRun = false;
         }

         if (this.interval != 0L) {
            try {
               Thread.sleep(this.interval);
            } catch (InterruptedException e) {
               e.printStackTrace();
            }
         }
      }

   }

   /**
    * Locks a canvas from the SurfaceHolder when one is set, otherwise straight from the Surface,
    * clears it, and when background is false shifts it by pos along the chosen axis before drawing
    * cached items.
    */
   public final void drawFrame(int pos, boolean background) {
      Canvas canvas = null;

      try {
         if (this.mSurface.holder != null) {
            canvas = this.mSurface.holder.lockCanvas();
         } else {
            canvas = this.mSurface.surface.lockCanvas(null);
         }

         // With no canvas the frame is skipped, and the finally block then has nothing to post.
         if (canvas == null) {
            return;
         }

         // Color 0 with CLEAR mode wipes the previous frame to transparent, so items do not smear
         // as the offset moves.
         canvas.drawColor(0, PorterDuff.Mode.CLEAR);
         if (!background) {
            // save and the later restore bracket the translation so it does not carry into later
            // drawing on this canvas.
            canvas.save();
            if (this.mHorizontal) {
               canvas.translate((float)pos, 0.0F);
            } else {
               canvas.translate(0.0F, (float)pos);
            }

            Iterator iterator = this.cachedDanmakus.iterator();

            while(iterator.hasNext()) {
               Danmaku dm = (Danmaku)iterator.next();
               switch (this.mOrientation) {
                  case RIGHT_LEFT:
                     dm.getClass();
                     throw null;
                  case LEFT_RIGHT:
                     dm.getClass();
                     throw null;
                  case UP_DOWN:
                     dm.getClass();
                     throw null;
                  case DOWN_UP:
                     dm.getClass();
                     throw null;
                  default:
                     switch (this.mOrientation) {
                        case RIGHT_LEFT:
                        case DOWN_UP:
                           dm.getClass();
                           throw null;
                        case LEFT_RIGHT:
                           dm.getClass();
                           throw null;
                        case UP_DOWN:
                           dm.getClass();
                           throw null;
                     }
               }
            }

            canvas.restore();
         }
         return;
      } catch (Exception e) {
         e.getMessage();
      } finally {
         if (canvas != null) {
            this.mSurface.unlockCanvasAndPost(canvas);
         }

      }

   }

   /**
    * RIGHT_LEFT starts at holdFromTop and counts down, LEFT_RIGHT and UP_DOWN start at 0 and count
    * up, DOWN_UP starts at holdFromLeft and counts down; any other value leaves offset and step
    * unchanged.
    */
   public final void resetOffset() {
      switch (this.mOrientation) {
         case RIGHT_LEFT:
            this.top = this.holdFromTop;
            if (this.alphaStep > 0) {
               this.alphaStep = -this.alphaStep;
            }
            break;
         case LEFT_RIGHT:
         case UP_DOWN:
            this.top = 0;
            if (this.alphaStep < 0) {
               this.alphaStep = -this.alphaStep;
            }
            break;
         case DOWN_UP:
            this.top = this.holdFromLeft;
            if (this.alphaStep > 0) {
               this.alphaStep = -this.alphaStep;
            }
      }

   }
}
