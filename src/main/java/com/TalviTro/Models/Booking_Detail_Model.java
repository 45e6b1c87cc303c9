/*
 * Describes bookings as a status, a message and a list of DataBean records. Each record mixes int
 * and string fields, a list of LogsBean entries and one OrderDetail. An OrderDetail in turn holds
 * a list of ProductsBean lines plus several amount strings. Every class here is read-only from
 * outside: fields are private, there are only getters and no constructors, so values stay at Java
 * defaults (0 or null) unless filled by reflection.
 */
package com.TalviTro.Models;

import java.util.List;

public class Booking_Detail_Model {
    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * type is an int, so a record without one reads as 0, not null; this class does not
         * interpret its values.
         */
        private int type;
        private String title;
        private String dname;
        private String pname;
        private String lname;
        /**
         * This one is an int while most ids in these models are strings, so a missing value
         * becomes 0.
         */
        private int homehealthcare_hhid;
        private String hname;
        /**
         * Date, time and creation stamp are all plain strings; no parsing or format check happens
         * in this class.
         */
        private String booking_date;
        private String booking_time;
        private String booking_status;
        private String created_at;
        /**
         * logs may be null when never set; the getter returns this same list object, not a copy.
         */
        private List<LogsBean> logs;
        /**
         * order_detail is a single nested object, not a list, and is null if never set.
         */
        private OrderDetail order_detail;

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

        public String getBooking_date() {
            return booking_date;
        }

        public String getBooking_time() {
            return booking_time;
        }

        public String getBooking_status() {
            return booking_status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public List<LogsBean> getLogs() {
            return logs;
        }

        public OrderDetail getOrder_detail() {
            return order_detail;
        }

        public static class LogsBean {
            private String date_time;
            private String comment;
            /**
             * Each log entry has its own booking_status string, distinct from the field of the
             * same name on DataBean.
             */
            private String booking_status;

            public String getDate_time() {
                return date_time;
            }

            public String getComment() {
                return comment;
            }

            public String getBooking_status() {
                return booking_status;
            }
        }

        public static class OrderDetail {
            private List<ProductsBean> products;
            /**
             * All amounts are strings; any sum or comparison needs parsing first, and this class
             * does no arithmetic between them.
             */
            private String total_amount;
            private String discounted_amount;
            private String delivery_amount;
            private String tax_amount;
            private String promo_amount;
            private String final_total;

            public List<ProductsBean> getProducts() {
                return products;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            public String getDiscounted_amount() {
                return discounted_amount;
            }

            public String getDelivery_amount() {
                return delivery_amount;
            }

            public String getTax_amount() {
                return tax_amount;
            }

            public String getPromo_amount() {
                return promo_amount;
            }

            public String getFinal_total() {
                return final_total;
            }

            public static class ProductsBean {
                private String logo;
                private String item_name;
                private String item_actual_price;
                private String item_discounted_price;
                /**
                 * quantity is the only int among the product fields; prices stay strings.
                 */
                private int quantity;

                public String getLogo() {
                    return logo;
                }

                public String getItem_name() {
                    return item_name;
                }

                public String getItem_actual_price() {
                    return item_actual_price;
                }

                public String getItem_discounted_price() {
                    return item_discounted_price;
                }

                public int getQuantity() {
                    return quantity;
                }
            }
        }
    }
}
