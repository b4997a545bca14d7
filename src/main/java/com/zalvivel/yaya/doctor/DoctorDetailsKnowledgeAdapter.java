package com.zalvivel.yaya.doctor;

import android.support.annotation.Nullable;

import com.zalvivel.yaya.entity.KnowledgeEntity;
import com.zalvivel.yaya.knowledge.KnowledgeListAdapter;

import java.util.List;

/**
 * A doctor's knowledge items, in the rows of the knowledge lists.
 */
public class DoctorDetailsKnowledgeAdapter extends KnowledgeListAdapter {
    public DoctorDetailsKnowledgeAdapter(@Nullable List<KnowledgeEntity> data) {
        super(data);
    }
}
