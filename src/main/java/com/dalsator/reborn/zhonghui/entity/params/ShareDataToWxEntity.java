/*
 * Parameters of a WeChat share: two int selectors and a nested ContentBean with title,
 * description, link and image address. The fields have no setters and are filled from the page's
 * JSON by name, so a missing target or type stays 0.
 */
package com.dalsator.reborn.zhonghui.entity.params;

/**
 * share 的参数：target 0 聊天 1 朋友圈，type 2 分享图片 其他分享链接
 */
public class ShareDataToWxEntity {
    private int target;
    private int type;
    private ContentBean content;

    public int getTarget() {
        return target;
    }

    public int getType() {
        return type;
    }

    public ContentBean getContent() {
        return content;
    }

    /**
     * A share without a content object leaves getContent null, and any string missing inside it
     * stays null.
     */
    public static class ContentBean {
        private String title;
        private String description;
        private String url;
        private String imageUrl;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getUrl() {
            return url;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
