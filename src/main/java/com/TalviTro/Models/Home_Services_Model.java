/*
 * Collects several independent sections in one response: three slider lists, a category list, a
 * hospital list, a booking list and two bottom strings, next to a status and message. Each section
 * is its own list field with its own nested bean class, and any of them may be null when never
 * set. The three slider beans are separate classes with an identical single field. Nothing ties
 * the sections together or orders them.
 */
package com.TalviTro.Models;

import java.util.List;

public class Home_Services_Model {
    private int status;
    private String message;
    private List<SlidertopBean> slidertop;
    private List<SlidermiddleBean> slidermiddle;
    private List<SliderbottomBean> sliderbottom;
    private List<CategoryBean> category;
    private List<HospitalsBean> hospitals;
    private List<BookingBean> booking;
    /**
     * bottom1 and bottom2 are plain strings, not lists.
     */
    private String bottom1;
    private String bottom2;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<SlidertopBean> getSlidertop() {
        return slidertop;
    }

    public List<SlidermiddleBean> getSlidermiddle() {
        return slidermiddle;
    }

    public List<SliderbottomBean> getSliderbottom() {
        return sliderbottom;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public List<HospitalsBean> getHospitals() {
        return hospitals;
    }

    public List<BookingBean> getBooking() {
        return booking;
    }

    public String getBottom1() {
        return bottom1;
    }

    public String getBottom2() {
        return bottom2;
    }

    /**
     * SlidertopBean, SlidermiddleBean and SliderbottomBean share the same shape but are distinct
     * types, so one cannot be put into a list typed for another.
     */
    public static class SlidertopBean {
        private String slider;

        public String getSlider() {
            return slider;
        }
    }

    public static class SlidermiddleBean {
        private String slider;

        public String getSlider() {
            return slider;
        }
    }

    public static class SliderbottomBean {
        private String slider;

        public String getSlider() {
            return slider;
        }
    }

    public static class CategoryBean {
        private String sid;
        private String name;
        private String image;

        public String getSid() {
            return sid;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }

    /**
     * This bean has only an id and an image, fewer fields than the hospital classes in the detail
     * models.
     */
    public static class HospitalsBean {
        private String hid;
        private String image;

        public String getHid() {
            return hid;
        }

        public String getImage() {
            return image;
        }
    }

    /**
     * BookingBean matches Booking_Detail_Model.DataBean in most fields but adds an id and lacks
     * booking_date, booking_time, logs and order_detail.
     */
    public static class BookingBean {
        private String id;
        private int type;
        private String title;
        private String dname;
        private String pname;
        private String lname;
        /**
         * An int, so an absent value reads as 0.
         */
        private int homehealthcare_hhid;
        private String hname;
        private String booking_status;
        private String created_at;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getDname() {
            return dname;
        }

        public String getPname() {
            return pname;
        }

        public String getLname() {
            return lname;
        }

        public int getHomehealthcare_hhid() {
            return homehealthcare_hhid;
        }

        public String getHname() {
            return hname;
        }

        public String getBooking_status() {
            return booking_status;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
