/*
 * Three-level category data in one payload: DataBean holds a flat list for each level instead of
 * nesting children. Levels are tied by ids: each second-level entry carries a categoryId and each
 * third-level entry a categoryTwoId, so a tree has to be built by matching these against the level
 * above. Every nested class is Serializable, which Java serialization of the whole object
 * requires.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;
import java.util.List;

public class CategoryListEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<CategoryEntityBean> categoryEntity;
        private List<CategoryTwoEntityBean> categoryTwoEntity;
        private List<CategoryThreeEntityBean> categoryThreeEntity;

        public List<CategoryEntityBean> getCategoryEntity() {
            return categoryEntity;
        }

        public List<CategoryTwoEntityBean> getCategoryTwoEntity() {
            return categoryTwoEntity;
        }

        public List<CategoryThreeEntityBean> getCategoryThreeEntity() {
            return categoryThreeEntity;
        }

        public static class CategoryEntityBean implements Serializable {
            private String categoryId;
            private String categoryName;

            public String getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }
        }

        public static class CategoryTwoEntityBean implements Serializable {
            /**
             * Matches a first-level categoryId; e.g. an entry with categoryId "5" belongs under
             * the first-level entry whose categoryId is "5".
             */
            private String categoryId;
            private String categoryTwoId;
            private String categoryTwoName;

            public String getCategoryId() {
                return categoryId;
            }

            public String getCategoryTwoId() {
                return categoryTwoId;
            }

            public String getCategoryTwoName() {
                return categoryTwoName;
            }
        }

        public static class CategoryThreeEntityBean implements Serializable {
            /**
             * Matches a second-level categoryTwoId, the same way categoryId links level two to
             * level one.
             */
            private String categoryTwoId;
            private String categoryThreeId;
            private String categoryThreeName;

            public String getCategoryTwoId() {
                return categoryTwoId;
            }

            public String getCategoryThreeId() {
                return categoryThreeId;
            }

            public String getCategoryThreeName() {
                return categoryThreeName;
            }
        }
    }
}
