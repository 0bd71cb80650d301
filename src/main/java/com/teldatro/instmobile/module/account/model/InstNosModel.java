/*
 * Serializable list of institution number entries, each pairing an id type and id number with a
 * list of role strings. The list and each role list are stored and returned by reference.
 */
package com.teldatro.instmobile.module.account.model;

import java.io.Serializable;
import java.util.List;

public class InstNosModel implements Serializable{

	private static final long serialVersionUID = 1L;
	private List<InstNosRole> instnorolelist;

	public List<InstNosRole> getInstnorolelist() {
		return instnorolelist;
	}

	public void setInstnorolelist(List<InstNosRole> instnorolelist) {
		this.instnorolelist = instnorolelist;
	}

	/**
	 * InstNosRole is a non-static inner class, so each instance holds a reference to an enclosing
	 * InstNosModel and must be created through one. Serializing a role also serializes that
	 * enclosing model.
	 */
	public class InstNosRole implements Serializable{
		private static final long serialVersionUID = 1L;
		/*机构号类型*/
		private String instidtype;
		
		/*机构号*/
		private String instidno;
		
		/*机构角色*/
		private List<String> rolelist;

		public String getInstidno() {
			return instidno;
		}

		public void setInstidno(String instidno) {
			this.instidno = instidno;
		}

		public List<String> getRolelist() {
			return rolelist;
		}

		public void setRolelist(List<String> rolelist) {
			this.rolelist = rolelist;
		}

		public String getInstidtype() {
			return instidtype;
		}

		public void setInstidtype(String instidtype) {
			this.instidtype = instidtype;
		}
		

	}
}
