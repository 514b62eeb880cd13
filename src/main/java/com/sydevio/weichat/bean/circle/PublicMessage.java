/*
 * A published message whose body holds text and a list of video resources. Screens show the text
 * as a caption and play the first video's originalUrl.
 */
package com.sydevio.weichat.bean.circle;

import java.util.List;

public class PublicMessage {
    private String messageId;
    private Body body;

    public String getMessageId() { return messageId; }

    public void setMessageId(String messageId) { this.messageId = messageId; }

    public Body getBody() { return body; }

    public void setBody(Body body) { this.body = body; }

    public static class Body {
        private String text;
        /**
         * JcvTrillVideo.startVideo reads element 0, so a message played there needs at least one
         * video.
         */
        private List<Resource> videos;

        public String getText() { return text; }

        public void setText(String text) { this.text = text; }

        public List<Resource> getVideos() { return videos; }

        public void setVideos(List<Resource> videos) { this.videos = videos; }
    }

    public static class Resource {
        private String originalUrl;

        public String getOriginalUrl() { return originalUrl; }

        public void setOriginalUrl(String originalUrl) { this.originalUrl = originalUrl; }
    }
}
