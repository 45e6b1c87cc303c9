/*
 * Represents a cart as a status, a message and one Data object. Data holds a list of Products
 * lines together with an int item count and a set of amount, tax, promo and address strings.
 * Nothing here computes totals: each amount is read as delivered, and the item count is not
 * checked against the product list.
 */
package com.TalviTro.Models;

import java.util.List;

public class Cart_Details_Model {
    private int status;
    private String message;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Products> products;
        /**
         * total_item is an int and is separate from products.size(); no code here keeps the two in
         * step.
         */
        private int total_item;
        private String total_amount;
        private String discounted_amount;
        private String delivery_amount;
        private String tax_title;
        private String tax_amount;
        private String promo_code;
        /**
         * promo_code and promo_amount are independent strings; either may be null when never set.
         */
        private String promo_amount;
        private String final_total;
        /**
         * The address is held as a single string, not as a structured address entry.
         */
        private String address;

        public List<Products> getProducts() {
            return products;
        }

        public int getTotal_item() {
            return total_item;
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

        public String getTax_title() {
            return tax_title;
        }

        public String getTax_amount() {
            return tax_amount;
        }

        public String getPromo_code() {
            return promo_code;
        }

        public String getPromo_amount() {
            return promo_amount;
        }

        public String getFinal_total() {
            return final_total;
        }

        public String getAddress() {
            return address;
        }

        public static class Products {
            private String mid;
            private String pharmacy_pid;
            private String title;
            private String logo;
            private String actual_price;
            private String discounted_price;
            /**
             * quantity is an int per line, while both prices on the line are strings.
             */
            private int quantity;
            /**
             * prescription_status is a string, so any check on it is a text comparison made
             * outside this class.
             */
            private String prescription_status;

            public String getMid() {
                return mid;
            }

            public String getPharmacy_pid() {
                return pharmacy_pid;
            }

            public String getTitle() {
                return title;
            }

            public String getLogo() {
                return logo;
            }

            public String getActual_price() {
                return actual_price;
            }

            public String getDiscounted_price() {
                return discounted_price;
            }

            public int getQuantity() {
                return quantity;
            }

            public String getPrescription_status() {
                return prescription_status;
            }
        }
    }
}
