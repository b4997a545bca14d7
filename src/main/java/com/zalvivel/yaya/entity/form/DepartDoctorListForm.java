/*
 * Paging request for doctors of one hospital department. The paging values go up to ListForm
 * through super(current, size) before the two ids are stored. There is no no-argument constructor.
 */
package com.zalvivel.yaya.entity.form;

public class DepartDoctorListForm extends ListForm {
    private String hosId;//	是	String	医院id
    private String offId;//	是	String	科室id
    public DepartDoctorListForm(int current, int size, String hosId, String offId) {
        super(current, size);
        this.hosId = hosId;
        this.offId = offId;
    }

    public String getHosId() {
        return hosId;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public String getOffId() {
        return offId;
    }

    public void setOffId(String offId) {
        this.offId = offId;
    }
}
