/*
 * Describes frame-animation data as a list of ImageListBean entries. Each entry carries layout
 * values such as image size and start positions, identifiers, and a list of AnimationBean steps
 * with duration, repeat count, start time and from and end values. Every class only stores and
 * returns fields. All values are strings, so a renderer must parse each one and handle null or bad
 * text itself. The nesting FrameAnimBean to ImageListBean to AnimationBean is the only structure
 * the code fixes.
 */
package com.telteto.vgame.bean;

import java.util.List;

public class FrameAnimBean {

    /**
     * Null until setImageList is called; the list reference is stored without copying.
     */
    private List<ImageListBean> imageList;

    public List<ImageListBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageListBean> imageList) {
        this.imageList = imageList;
    }

    /**
     * One image entry; nothing checks that imageWidth, imageHeight or the start positions hold
     * valid numbers.
     */
    public static class ImageListBean {
        private String animationDuration;
        private String giftDescDirection;
        private String giftDescInverse;
        private String giftDescSpace;
        private String giftId;
        private String giftImageIdentity;
        /**
         * Three start positions are kept separately in giftLandscapeStartY, giftPortraitStartY and
         * giftStartY; choosing between them is left to the caller.
         */
        private String giftLandscapeStartY;
        private String giftPortraitStartY;
        private String giftStartY;
        private String giftType;
        private String imageHeight;
        private String imageWidth;
        /**
         * inverse and giftDescInverse are independent fields, so setting one leaves the other as
         * it was.
         */
        private String inverse;
        /**
         * Animation steps for this image. Null until set, and the steps keep whatever order the
         * list holds.
         */
        private List<AnimationBean> animation;

        public List<AnimationBean> getAnimation() {
            return animation;
        }

        public String getAnimationDuration() {
            return animationDuration;
        }

        public String getGiftDescDirection() {
            return giftDescDirection;
        }

        public String getGiftDescInverse() {
            return giftDescInverse;
        }

        public String getGiftDescSpace() {
            return giftDescSpace;
        }

        public String getGiftId() {
            return giftId;
        }

        public String getGiftImageIdentity() {
            return giftImageIdentity;
        }

        public String getGiftLandscapeStartY() {
            return giftLandscapeStartY;
        }

        public String getGiftPortraitStartY() {
            return giftPortraitStartY;
        }

        public String getGiftStartY() {
            return giftStartY;
        }

        public String getGiftType() {
            return giftType;
        }

        public String getImageHeight() {
            return imageHeight;
        }

        public String getImageWidth() {
            return imageWidth;
        }

        public String getInverse() {
            return inverse;
        }

        public void setAnimation(List<AnimationBean> animation) {
            this.animation = animation;
        }

        public void setAnimationDuration(String animationDuration) {
            this.animationDuration = animationDuration;
        }

        public void setGiftDescDirection(String giftDescDirection) {
            this.giftDescDirection = giftDescDirection;
        }

        public void setGiftDescInverse(String giftDescInverse) {
            this.giftDescInverse = giftDescInverse;
        }

        public void setGiftDescSpace(String giftDescSpace) {
            this.giftDescSpace = giftDescSpace;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public void setGiftImageIdentity(String giftImageIdentity) {
            this.giftImageIdentity = giftImageIdentity;
        }

        public void setGiftLandscapeStartY(String giftLandscapeStartY) {
            this.giftLandscapeStartY = giftLandscapeStartY;
        }

        public void setGiftPortraitStartY(String giftPortraitStartY) {
            this.giftPortraitStartY = giftPortraitStartY;
        }

        public void setGiftStartY(String giftStartY) {
            this.giftStartY = giftStartY;
        }

        public void setGiftType(String giftType) {
            this.giftType = giftType;
        }

        public void setImageHeight(String imageHeight) {
            this.imageHeight = imageHeight;
        }

        public void setImageWidth(String imageWidth) {
            this.imageWidth = imageWidth;
        }

        public void setInverse(String inverse) {
            this.inverse = inverse;
        }

        /**
         * One animation step. duration, repeatNum and startTime are strings, so timing math needs
         * parsing first, for example turning "500" into 500 before adding it to a start time.
         */
        public static class AnimationBean {
            private String duration;
            private String repeatNum;
            private String startTime;
            /**
             * end and from carry whatever text is set and are not checked against each other.
             */
            private String end;
            private String from;

            public String getDuration() {
                return duration;
            }

            public String getEnd() {
                return end;
            }

            public String getFrom() {
                return from;
            }

            public String getRepeatNum() {
                return repeatNum;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public void setEnd(String end) {
                this.end = end;
            }

            public void setFrom(String from) {
                this.from = from;
            }

            public void setRepeatNum(String repeatNum) {
                this.repeatNum = repeatNum;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }
        }
    }
}
