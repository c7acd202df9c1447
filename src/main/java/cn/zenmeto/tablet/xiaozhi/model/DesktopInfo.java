/*
 * Plain bean for one desktop login: address, port (kept as text), domain, user and password,
 * filled through setters.
 */
package cn.zenmeto.tablet.xiaozhi.model;

/**
 * 桌面信息（登陆用）
 *
 */
public class DesktopInfo {

	private String ip;
	private String port;
	private String domain;
	private String username;
	private String password;

	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getPort() {
		return port;
	}
	public void setPort(String port) {
		this.port = port;
	}

	public String getDomain() {
		return domain;
	}
	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public String toString() {
		// Leaves out the password, so showing a list of these on screen, as MainActivity does,
		// never prints it.
		return "DesktopInfo [ip=" + ip + ", port=" + port + ", domain="
				+ domain + ", username=" + username + "]";
	}
}
