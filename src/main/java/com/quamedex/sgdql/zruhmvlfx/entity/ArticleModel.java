package com.quamedex.sgdql.zruhmvlfx.entity;

/**
 * An article picked on the cast tabs; they hold none yet.
 */
public class ArticleModel {
}
