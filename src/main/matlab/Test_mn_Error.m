function msg = Test_mn_Error(m, n)
%TEST_MN_ERROR  Checks the sample sizes of a test.
%   MSG = TEST_MN_ERROR(M, N) is '' when M and N are each a real whole number
%   of at least 1, else a message naming the first that is not.
names = {'m', 'n'};
values = {m, n};
msg = '';
for k = 1:2
  v = values{k};
  if ~(isnumeric(v) && isreal(v) && isscalar(v) && isfinite(v) && v >= 1 && v == fix(v))
    msg = [names{k} ' must be a whole number of at least 1'];
    return;
  end
end
end
