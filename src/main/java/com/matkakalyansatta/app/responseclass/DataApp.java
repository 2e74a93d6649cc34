/*
 * Holds the parsed app-details reply: the inherited code, status and message, plus a data object
 * with the marquee text, a contact block and a block of three poster image strings. The fields are
 * only read through getters and nothing here sets them, so any value missing from the source reply
 * leaves its getter returning null.
 */
package com.matkakalyansatta.app.responseclass;

/** App details: the marquee text, contact details and poster links. */
public class DataApp extends DataMain {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String banner_marquee;
        private ContactDetails contact_details;
        private BannerImage banner_image;

        public String getBanner_marquee() {
            return banner_marquee;
        }

        public ContactDetails getContact_details() {
            return contact_details;
        }

        public BannerImage getBanner_image() {
            return banner_image;
        }
    }

    public static class ContactDetails {
        /**
         * Each value is kept as a plain string. Nothing here checks the format of the numbers, the
         * link or the email.
         */
        private String mobile_no_1, telegram_channel_link, whatsapp_no, email_1;

        public String getMobile_no_1() {
            return mobile_no_1;
        }

        public String getTelegram_channel_link() {
            return telegram_channel_link;
        }

        public String getWhatsapp_no() {
            return whatsapp_no;
        }

        public String getEmail_1() {
            return email_1;
        }
    }

    public static class BannerImage {
        private String banner_img_1, banner_img_2, banner_img_3;

        public String getBanner_img_1() {
            return banner_img_1;
        }

        public String getBanner_img_2() {
            return banner_img_2;
        }

        public String getBanner_img_3() {
            return banner_img_3;
        }
    }
}
