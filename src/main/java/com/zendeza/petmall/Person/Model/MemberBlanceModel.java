/*
 * Declares an empty model class with no fields or methods.
 */
package com.zendeza.petmall.Person.Model;

public class MemberBlanceModel {

}
